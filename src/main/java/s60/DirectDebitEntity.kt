package s60

typealias DirectDebitEntity = domain.DirectDebitEntity
