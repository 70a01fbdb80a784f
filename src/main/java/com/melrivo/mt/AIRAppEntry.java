/*
 * Declares nothing of its own; all behavior comes from AirAppBase.
 */
package com.melrivo.mt;

import air.AirAppBase;

public class AIRAppEntry extends AirAppBase {
}
