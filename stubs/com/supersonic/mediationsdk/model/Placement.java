// Stand-in for the Supersonic mediation SDK (the pre-ironSource SDK; not served): a reward placement.
package com.supersonic.mediationsdk.model;

public class Placement {
}
