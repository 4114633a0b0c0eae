package au

typealias FixedSide = common.FixedSide

/** Base of the move money calculation replies. */
typealias MoveMoneyCalculateResponse = api.ApiResponse
