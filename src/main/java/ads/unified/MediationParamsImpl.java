/*
 * Joins BaseMediationParams typed by String with the AdParams interface.
 */
package ads.unified;

import mediation.BaseMediationParams;

public class MediationParamsImpl extends BaseMediationParams<String> implements AdParams {
}
