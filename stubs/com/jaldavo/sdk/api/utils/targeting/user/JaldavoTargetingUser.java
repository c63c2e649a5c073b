// Stand-in for the user targeting data of the vendored Jaldavo ad SDK
// (com.jaldavo.sdk.api.utils.targeting.user.JaldavoTargetingUser), which the tree lacks; no
// registry serves it. JaldavoTargeting only holds it, so it has no members.
package com.jaldavo.sdk.api.utils.targeting.user;

public class JaldavoTargetingUser {
}
