package com.quaritec.quaritec.models;

/**
 * An account the client may still open (listed in the accounts data; nothing reads its fields yet).
 */
public class PossibleNewAccount {
}
