// Stand-in for the app targeting data of the vendored Jaldavo ad SDK
// (com.jaldavo.sdk.api.utils.targeting.app.JaldavoTargetingApp), which the tree lacks; no registry
// serves it. JaldavoTargeting only holds it, so it has no members.
package com.jaldavo.sdk.api.utils.targeting.app;

public class JaldavoTargetingApp {
}
