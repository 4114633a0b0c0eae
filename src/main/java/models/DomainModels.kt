/*
 * Events the screens post on the in-app data bus.
 */
package models

enum class DomainModels { MoneyRequestNotFulfilledClosed }
