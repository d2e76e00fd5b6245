// Stand-in for the web framework (not available here): marker of a logic module the host registers.
package com.hp.tpd.share.logic.module;

public interface LogicModule {
}
