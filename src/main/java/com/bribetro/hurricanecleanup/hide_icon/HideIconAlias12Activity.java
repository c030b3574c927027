/*
 * Empty subclass; all behaviour is inherited from HideIconBaseActivity.
 */
package com.bribetro.hurricanecleanup.hide_icon;

public class HideIconAlias12Activity extends HideIconBaseActivity {
}
