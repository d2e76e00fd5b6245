/*
 * Runs a name server sync on one Fibre Channel port as a user task, with the port's UID as the
 * updated object.
 */
package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

public class NameServerSyncExec extends UpdateOperationExecutor {
	private TPDFCPort port;

	public NameServerSyncExec(URI reqBaseURI, String sessionToken, String systemWWN, TPDFCPort port) throws BaseException {
		super(reqBaseURI, sessionToken, systemWWN, port.getUID());
		this.port = port;
	}

	@Override
	public ApplicationTaskResponse execute() throws BaseException {
		String taskName = ViewUtils.localizedString("OperationTaskName.NAME_SERVER_SYNC", "Name Server Sync", new String[0]);
		// There is no locate-changing mark and no cache wait: executeUpdate finishes once the
		// array-manager call returns. This task passes 3 where the locate executors pass 4.
		return super.execute(taskName, TPDTaskType.USER_OPERATION, 3, this.port);
	}

	@Override
	public void executeUpdate() throws Exception {
		TPDApi.getInstance().getArrayManager().nameServerSync(this.port);
	}
}
