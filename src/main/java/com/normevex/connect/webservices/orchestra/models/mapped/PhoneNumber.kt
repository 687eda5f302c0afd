/*
 * Pairs a phone number string with its Contacts.PhoneType as a plain value.
 */
package com.normevex.connect.webservices.orchestra.models.mapped

import com.normevex.connect.webservices.orchestra.models.Contacts

data class PhoneNumber(val number: String, val type: Contacts.PhoneType)
