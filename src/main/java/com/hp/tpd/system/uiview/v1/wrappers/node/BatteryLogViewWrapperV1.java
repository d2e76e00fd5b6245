package com.hp.tpd.system.uiview.v1.wrappers.node;

import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.system.uiview.v1.model.controllernode.BatteryLogViewV1;
import com.tpd.inform.data.env.TPDBatteryLog;

/**
 * An implementation of {@link BatteryLogViewV1}.
 *
 */
public class BatteryLogViewWrapperV1 implements BatteryLogViewV1 {
	private TPDBatteryLog log = null;

    /**
     * Wrapper object receives API objects to be wrapped later
     * for the rest response.
     * 
     */
    public BatteryLogViewWrapperV1(TPDBatteryLog log) {
    	this.log = log;
    }
    
	
	/**
	 * 
	 * Gets the data source TPDBatteryLog object.
	 */
    
    public TPDBatteryLog getBatteryLog(){
    	return this.log;
    }
    
    /**
     * 
     * @return the log Id or -1 by default
     */
	@Override
	public long getLogID() {
		if(this.log!=null){
			return this.log.getID();
		}else{
			// -1 marks a wrapper built with no log.
			return -1;
		}
	}

	@Override
	public String getResult() {
		if(this.log!=null){
			// The pass or fail text is localized, falling back to English.
			if(this.log.getResult()){
				return ViewUtils.localizedString("ControllerNode.BatteryLog.Passed", "Passed");
			}else{
				return ViewUtils.localizedString("ControllerNode.BatteryLog.Failed", "Failed");
			}
		}else{
			return null;
		}
	}

	@Override
	public int getDuration() {
		if(this.log!=null){
			 return  this.log.getDuration();
		}else{
			// -1 marks a missing log, as with the log ID.
			return -1;
		}
	}

	@Override
	public LocalizedCalendar getStartDate() {
		if(this.log!=null){
			return new LocalizedCalendar(this.log.getStartDate());
		}else{
			return null;
		}
	}
}
