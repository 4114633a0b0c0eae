package statement

import io.xyb.databanking.statement.getstatement.model.GetStatementResponse

/** The gateway describes a statement file with the same fields as the client statement call. */
typealias GatewayStatement = GetStatementResponse
