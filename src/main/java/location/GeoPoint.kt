package location

/** A place on the map. */
data class GeoPoint(val latitude: Double, val longitude: Double)
