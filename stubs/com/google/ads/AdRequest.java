// Stand-in for the ad service's request, which is not served from a registry and is not
// rebuilt here: it carries nothing.
package com.google.ads;

public class AdRequest
{
}
