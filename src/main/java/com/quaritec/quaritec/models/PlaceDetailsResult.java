package com.quaritec.quaritec.models;

/**
 * The place a place details answer describes (its "result"); the app reads none of its fields.
 */
public class PlaceDetailsResult {
}
