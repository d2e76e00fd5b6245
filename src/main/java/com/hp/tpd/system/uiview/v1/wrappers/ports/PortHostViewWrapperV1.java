/*
 * Builds the view of one host as seen through a given port. The constructor stores the port view,
 * adds self, provisioning and system hypermedia links, and then loads the host's paths on that
 * port. The path list is fetched once and kept. The OS, HBA and zone getters all read the first
 * path, so they return null when the host has no paths on the port. getMapNodeDescription turns a
 * missing OS into a localized "Unknown OS" label.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.foundation.web.HypermediaUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.web.model.base.HostPathGet;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.base.HostPathGetWrapper;
import com.hp.tpd.system.uiview.v1.model.ports.PortHostViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsViewV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.host.TPDHost;
import com.tpd.inform.data.host.TPDHostDescriptors;
import com.tpd.inform.data.host.TPDHostPath;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.util.TPDCollectionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.ws.rs.core.UriInfo;

public class PortHostViewWrapperV1 extends DeviceGetWrapper implements
		PortHostViewV1 {
	/**
	 * Must be set before setHostPaths runs, since it supplies the port that the path lookup is
	 * made for.
	 */
	private PortsViewV1 portView = null;
	private LocalizedCalendar startTime;
	private List<HostPathGet> paths;

	/**
	 * The no-arg form leaves paths null; the first-path getters then return null because
	 * nullOrEmpty also covers null.
	 */
	public PortHostViewWrapperV1() {
	}

	public PortHostViewWrapperV1(TPDHost host, PortsViewV1 portView,
			UriInfo uriInfo) throws BaseException, TPDException {
		super(host);
		this.portView = portView;
		HypermediaUtil.addLinkRelation("self", "provisioning",
				"hostviewservice", "host", "", uriInfo, this, host.getArrayUID(),
				host.getUID());
		HypermediaUtil.addLinkRelation("provisioning", "volumeviewservice",
				"volumesbyhost", uriInfo, this, host.getArrayUID(),
				host.getUID());
		HypermediaUtil.addLinkRelation("system", "portsviewservice", "port",
				uriInfo, this, portView.getSystemWWN(), portView.getUID());
		// Runs last so that portView is already assigned; a TPDException from the host manager
		// propagates out of the constructor.
		setHostPaths();
	}

	@Override
	public List<HostPathGet> getHostPaths() {
		return this.paths;
	}

	@Override
	public String getHostName() {
		return this.apiObject.getName();
	}

	public TPDHostDescriptors getHostDescriptors() {
		TPDHost aHost = (TPDHost) this.apiObject;
		return (aHost.getDescriptors());
	}

	@Override
	public String getHostOS() {
		List<HostPathGet> hostPaths = getHostPaths();
		if (!TPDCollectionUtil.nullOrEmpty(hostPaths)) {
			// Example: with paths [p1, p2], the OS of p1 is reported and p2 is ignored.
			return hostPaths.get(0).getHostOS();
		}
		return null;
	}

	@Override
	public String getHbaManufacturer() {
		// Returns the HBA manufacturer of the first path.
		List<HostPathGet> hostPaths = getHostPaths();
		if (!TPDCollectionUtil.nullOrEmpty(hostPaths)) {
			return hostPaths.get(0).getHbaManufacturer();
		}
		return null;
	}

	@Override
	public String getHbaModel() {
		List<HostPathGet> hostPaths = getHostPaths();
		if (!TPDCollectionUtil.nullOrEmpty(hostPaths)) {
			return hostPaths.get(0).getHbaModel();
		}
		return null;
	}

	@Override
	public String getZoneName() {
		List<HostPathGet> hostPaths = getHostPaths();
		if (!TPDCollectionUtil.nullOrEmpty(hostPaths)) {
			return hostPaths.get(0).getZoneName();
		}
		return null;
	}

	@Override
	public String getZoneState() {
		List<HostPathGet> hostPaths = getHostPaths();
		if (!TPDCollectionUtil.nullOrEmpty(hostPaths)) {
			return hostPaths.get(0).getZoneState();
		}
		return null;

	}

	private void setHostPaths() throws TPDException {
		// A fresh list on each call, so calling again replaces the paths rather than appending to
		// them.
		paths = new ArrayList<HostPathGet>();
		TPDHostPath path = null;
		TPDPort port = (TPDPort) portView.getApiObject();
		List<TPDHostPath> hostPaths = TPDApi.getInstance().getHostManager()
				.getHostPaths((TPDHost) this.apiObject, port);
		Iterator<TPDHostPath> it = hostPaths.iterator();
		while (it.hasNext()) {
			path = it.next();
			// Each path is wrapped together with this view, the port and the "host" string.
			paths.add(new HostPathGetWrapper(path, this, port, "host"));
		}

	}

	public String getCategory() {
		return "hosts";
	}

	public String getMapNodeDescription() {
		String hostOs = getHostOS();
		return (hostOs != null) ? hostOs : ViewUtils.localizedString(
				"Host.unknownOs", "Unknown OS", new String[0]);
	}

}
