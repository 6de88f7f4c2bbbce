// Stand-in for the Audience Network SDK: an ad, as its listeners name it.
package com.facebook.ads;

public interface Ad {
}
