/*
 * An empty interface; implementing it adds no methods or behavior.
 */
package com.mivabex.sdk;

interface Marker {
}
