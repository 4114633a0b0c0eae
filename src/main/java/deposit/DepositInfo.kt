/*
 * The deposit information of package depositmodel, under the name the add-money screen uses.
 */
package deposit

typealias DepositInfo = depositmodel.NewDepositInformationResponseModel
