/*
 * Holds the locate duration a client sends in; the duration stays -1 until setDuration is called.
 */
package com.hp.tpd.system.uiview.v1.wrappers.node;

import com.hp.tpd.system.uiview.v1.model.controllernode.ControllerNodeLocateV1;

public class ControllerNodeLocateWrapperV1 implements ControllerNodeLocateV1
{
    int duration = -1;
    @Override
    public void setDuration(int duration)
    {
        this.duration = duration;
    }

    public int getDuration()
    {
        return this.duration;
    }

    
}
