/*
 * Base of the invite-contacts host.
 */
package io.xyb.features.invitefriends.contacts

import androidx.appcompat.app.AppCompatActivity

abstract class BaseContactsActivity : AppCompatActivity()
