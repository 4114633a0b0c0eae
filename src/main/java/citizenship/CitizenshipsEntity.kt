package citizenship

import citizenshipentity.CitizenshipEntity

/** The countries a customer can pick a citizenship from. */
data class CitizenshipsEntity(val citizenships: List<CitizenshipEntity>)
