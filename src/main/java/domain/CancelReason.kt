package domain

class CancelReason
