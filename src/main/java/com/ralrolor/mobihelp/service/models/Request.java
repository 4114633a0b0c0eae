package com.ralrolor.mobihelp.service.models;

/** A model sent to the help desk. */
public interface Request {
}
