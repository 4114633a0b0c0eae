/*
 * Checks that PotsApi builds the expected request paths and that pot list, pot transaction and
 * create-pot replies map to entities. Each test sets a reply with reply() before the call that
 * reads it. After the call, server.takeRequest() gives back the request that call sent, so
 * replies, calls and takes must stay in the same order. The cases cover full data, partial data
 * and no data. Missing fields become null, while a missing pot list becomes an empty list.
 */
package io.xyb.dataccounts

import entity.PotEntity
import io.xyb.dataccounts.pots.common.remote.PotsApi
import io.xyb.dataccounts.pots.create.model.CreatePotResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PotsApiTest : DataccountsApiTestBase() {

    @Test
    fun `the pot list maps each pot and its round-up, and a missing list becomes empty`() {
        // The second pot has only its account number, so it shows how every other pot field maps
        // when absent.
        reply(
            """{"status":"success","message":0,"max_pots_limit":5,
            "global_balance":{"amount":3000,"decimal_points":2,"currency":"GBP"},
            "pot_list":[{"account_number":"P1","name":"Trip","status":"ACTIVE","date_created":"2026-01-05",
              "balance":{"amount":1000,"decimal_points":2,"currency":"GBP"},"round_up":{"multiplier":3}},
             {"account_number":"P2"}]}"""
        )
        // getPots returns a call that is run synchronously with execute(), unlike
        // getPotTransactions below, which is called directly inside runBlocking.
        val response = api<PotsApi>().getPots("ACC1", "ref-1").execute().body()!!
        // Both arguments end up in the request: the account id goes into the path and the
        // reference into the query string.
        assertEquals("/client/savings/ACC1/list?quaritec_reference=ref-1", server.takeRequest().path)
        assertTrue(response.isSuccess())

        val pots = response.toEntity()
        assertEquals(5, pots.potLimit)
        assertEquals(3000L, pots.globalBalance!!.amount)
        // round_up is read from the nested round_up.multiplier, so {"multiplier":3} becomes the
        // plain value 3.
        assertEquals(3, pots.pots[0].round_up)
        assertEquals("Trip", pots.pots[0].potName)
        assertEquals("2026-01-05", pots.pots[0].dateCreated)
        // A pot with only an account number maps to an entity whose name, goal, round_up and
        // balance are all null.
        assertEquals(PotEntity("P2", null, goal = null, round_up = null, balance = null), pots.pots[1])

        // This reply has only a status, with neither pot_list nor max_pots_limit.
        reply("""{"status":"success"}""")
        val empty = api<PotsApi>().getPots("ACC1", "ref-1").execute().body()!!.toEntity()
        // A missing pot_list becomes an empty list rather than null, while the missing limit stays
        // null.
        assertEquals(emptyList<PotEntity>(), empty.pots)
        assertNull(empty.potLimit)
    }

    @Test
    fun `pot transactions keep their order and an absent category`() = runBlocking {
        // The first transaction has a category and the second has none, so the same reply checks
        // both list order and the absent category.
        reply(
            """{"data":{"balance":{"amount":500,"decimal_points":2,"currency":"GBP"},"limit":20,"offset":0,
            "total_pages":1,"transactions":[
              {"amount":{"amount":200,"decimal_points":2,"currency":"GBP"},"date":"2026-01-05T10:00:00Z",
               "description":"In","direction":"IN","modified_date":"2026-01-05T10:00:00Z",
               "quaritec_transaction_id":7,"status":"DONE","category":"savings"},
              {"amount":{"amount":100,"decimal_points":2,"currency":"GBP"},"date":"2026-01-06T10:00:00Z",
               "description":"Out","direction":"OUT","modified_date":"2026-01-06T10:00:00Z",
               "quaritec_transaction_id":8,"status":"DONE"}]}}"""
        )
        val page = api<PotsApi>().getPotTransactions("P1", "ref-1", 0).toEntity()
        // The offset, 0 here, is sent as a query parameter after the reference.
        assertEquals("/client/savings/P1/transactions-v2?quaritec_reference=ref-1&offset=0", server.takeRequest().path)
        assertEquals(listOf(7L, 8L), page.transactions.map { it.transactionId })
        assertEquals("savings", page.transactions[0].category)
        assertNull(page.transactions[1].category)
        // The balance amount is kept as sent, 500, and is not scaled by decimal_points.
        assertEquals(500L, page.balance.amount)
    }

    @Test
    fun `a created pot without data maps to an empty pot`() {
        // This test needs no server; it parses with the shared moshi adapter directly.
        val adapter = moshi.adapter(CreatePotResponse::class.java)
        // A reply with no data maps to a pot whose fields are all null, not to an error.
        assertEquals(
            PotEntity(null, null, goal = null, round_up = null, balance = null),
            adapter.fromJson("""{"status":"success"}""")!!.toEntity()
        )
        // In this reply the name comes from account_name and the balance from amount, unlike the
        // name and balance keys of the list reply.
        val pot = adapter.fromJson(
            """{"data":{"account_number":"P3","account_name":"Car","amount":{"amount":0,"decimal_points":2,
            "currency":"GBP"},"round_up":{"multiplier":2}}}"""
        )!!.toEntity()
        assertEquals("Car", pot.potName)
        assertEquals(2, pot.round_up)
        assertEquals(0L, pot.balance!!.amount)
    }
}
