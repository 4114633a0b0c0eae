/*
 * An empty class with no fields and no methods.
 */
package com.quaritec.quaritec.models;

public class Role {
}
