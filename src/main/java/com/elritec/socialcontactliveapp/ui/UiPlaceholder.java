/*
 * Empty public class with no members, fields or behaviour.
 */
package com.elritec.socialcontactliveapp.ui;

public class UiPlaceholder {
}
