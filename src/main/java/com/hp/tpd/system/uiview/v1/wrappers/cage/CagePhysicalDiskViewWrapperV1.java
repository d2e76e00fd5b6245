/*
 * Exposes one physical disk of a drive cage as a view, combining the disk object with its
 * enclosing cage and the array. The cage supplies the type checks and the disk list for the drive
 * ID lookup, and the array maps disk UIDs to IDs. The overall disk state is not derived here: it
 * stays UNKNOWN until a caller sets it.
 */
package com.hp.tpd.system.uiview.v1.wrappers.cage;

import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.system.uiview.v1.model.drivecage.CagePhysicalDiskViewV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDDiskPosition;
import com.tpd.inform.data.cage.TPDCageDisk;
import com.tpd.inform.data.cage.TPDCageDiskLoop;
import com.tpd.inform.data.cage.TPDCageType;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.util.TPDStringUtil;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper View for a Cage Physical Disk
 * 
 */
public class CagePhysicalDiskViewWrapperV1 extends
		DeviceGetWrapper implements CagePhysicalDiskViewV1 {

	private TPDStorageArray array;
	private TPDDriveCage cage;
	/**
	 * Stays UNKNOWN unless setDiskState is called.
	 */
	private OverallState diskState = OverallState.UNKNOWN;
	
	/**
	 * @param disk
	 *            base api object.
	 * @param cage
	 *            drive cage.
	 * @param array
	 *            storage array this disk belongs to.
	 * 
	 */
	public CagePhysicalDiskViewWrapperV1(TPDCageDisk disk,
			TPDDriveCage cage, TPDStorageArray array) {
		super(disk);
		this.cage = cage;
		this.array = array;
	}

	@Override
	public String getPosition() {
		return ((TPDCageDisk) apiObject).getPosition().toString();
	}
	
	
	
	//get the numeric form of position so we can sort
	@Override
	public Long getNumericPosition(){
		
		TPDDiskPosition position = ((TPDCageDisk) apiObject).getPosition();
		
		
		long cagePosition =  position.getCage();
		long magazinePosition =  position.getMagazine();
		long diskPosition =  position.getDisk();
		
		// Combines the position as cage*10000 + magazine*100 + disk; cage 2, magazine 3, disk 1
		// gives 20301. This sorts in position order as long as the magazine and disk numbers stay
		// below 100.
		long numericEquivalent = (cagePosition * 10000) + (magazinePosition * 100) + diskPosition;
		
		return numericEquivalent;
		
	}


	/**
	 * @return the disk temperature.
	 */
	@Override
	public String getTemperature() {

		String tempValue =  String.valueOf(((TPDCageDisk) apiObject)
				.getTemp());

		return SystemUtils.formatTemperature(tempValue);
	}
	
	
	
	@Override
	public Long getDriveId() {
		
		// Asks the array for UID-to-ID mappings covering every disk in the cage on each call. It
		// returns null when this disk's UID is not among them.
		Map<String, Long> diskIdMap = new HashMap<String, Long>();
		diskIdMap.putAll(this.array.getDiskIDs(this.cage.getDisks()));
		
		Long id = diskIdMap.get(((TPDCageDisk) apiObject).getUID());
		
		return id;
	}

	@Override
	public OverallState getLoopAState() {

		TPDCageDiskLoop loopA = ((TPDCageDisk) apiObject)
				.getLoopA();

		// A missing loop or loop state yields null rather than UNKNOWN, so callers can tell "not
		// on this loop" apart from an unknown state.
		if (loopA == null || loopA.getState() == null) {
			return null;
		}

		return OverallState.getState(loopA.getState().getOverall());
	}

	@Override
	public OverallState getLoopBState() {

		TPDCageDiskLoop loopB = ((TPDCageDisk) apiObject)
				.getLoopB();

		if (loopB == null || loopB.getState() == null) {
			return null;
		}

		return OverallState.getState(loopB.getState().getOverall());
	}

	@Override
	public OverallState getDiskState() {
		return diskState;
	}
	
	@Override
	public void setDiskState(OverallState state) {
		this.diskState = state;
	}

	@Override
	public String getWwn() {
		//disk wwn
			BigInteger wwn = ((TPDCageDisk) apiObject).getWWN();		
			return TPDStringUtil.getWWNString(wwn);	
	}
	
	
	@Override
	public String getLoopAAlpa(){
		
		// ALPA values are reported only for DC4 cages. Every other cage type gets null, and loop B
		// follows the same rule.
		if(cage.getType() == TPDCageType.DC4){
			TPDCageDiskLoop loopA = ((TPDCageDisk) apiObject).getLoopA();
			return SystemUtils.getLoopAlpa(loopA);
		}
		return null;
		
	}
	
	@Override
	public String getLoopBAlpa(){
		
		if(cage.getType() == TPDCageType.DC4){
			TPDCageDiskLoop loopB= ((TPDCageDisk) apiObject).getLoopB();
			return SystemUtils.getLoopAlpa(loopB);
		}
		return null;
	}
	
	
	@Override
	public String getCageType(){
		return cage.getType().toString();
	}

}
