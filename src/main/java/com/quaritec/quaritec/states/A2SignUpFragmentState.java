/*
 * Holds what the user chose on a sign-up screen, a nationality id and an email. It keeps them
 * while the screen is rebuilt.
 */
package com.quaritec.quaritec.states;

public class A2SignUpFragmentState {
    private int choosedNationailityId;
    private String enteredEmail;

    public A2SignUpFragmentState() {
        // -1 is the starting value until setChoosedNationailityId is called; the email starts as
        // null.
        choosedNationailityId = -1;
    }

    public int getChoosedNationailityId() {
        return choosedNationailityId;
    }

    public void setChoosedNationailityId(int choosedCountryId) {
        this.choosedNationailityId = choosedCountryId;
    }

    public String getEnteredEmail() {
        return enteredEmail;
    }

    public void setEnteredEmail(String enteredEmail) {
        this.enteredEmail = enteredEmail;
    }
}
