// Stand-in for the web framework (not available here): marker of the enums whose values the views show.
package com.hp.tpd.share.web.wrappers.base;

public interface EnumInterface {
}
