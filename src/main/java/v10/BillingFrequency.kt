package v10

class BillingFrequency
