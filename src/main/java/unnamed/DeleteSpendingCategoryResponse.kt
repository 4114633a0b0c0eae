package unnamed

import base.BaseResponse

/** The delete call replies with the envelope alone. */
typealias DeleteSpendingCategoryResponse = BaseResponse.Simple
