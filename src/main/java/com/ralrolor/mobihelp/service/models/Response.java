package com.ralrolor.mobihelp.service.models;

/** A model received from the help desk. */
public interface Response {
}
