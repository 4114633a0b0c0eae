/*
 * Names three creditapplication types inside the applicant package.
 */
package applicant

typealias Dependants = creditapplication.Dependants
typealias EmploymentStatus = creditapplication.EmploymentStatus
typealias HousingTenure = creditapplication.HousingTenure
