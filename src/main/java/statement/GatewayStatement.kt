package statement

class GatewayStatement
