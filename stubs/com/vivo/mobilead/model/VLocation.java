/* Stand-in for the ad network SDK (no network here): a location that an app may hand in. */
package com.vivo.mobilead.model;

public class VLocation {
}
