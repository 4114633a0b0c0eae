package gu

/** The payload of an action request; its subclasses tell the request kinds apart. */
abstract class ActionPayload
