/*
 * Adds a counter and the month's payment data to the fields inherited from Response; both keys
 * match the field names exactly.
 */
package com.quaritec.quaritec.models;

public class MonthlyPaymentsResponse extends Response{
    private int counter;
    private MonthlyPaymentsData data;

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public MonthlyPaymentsData getData() {
        return data;
    }

    public void setData(MonthlyPaymentsData data) {
        this.data = data;
    }
}
