// Stand-in for the storage-array SDK (not available here): the file services objects of an array.
package com.tpd.inform.api;

import com.tpd.inform.datastore.immutable.IList;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.file.TPDFileShare;
import com.tpd.inform.data.file.TPDFileStore;
import com.tpd.inform.data.file.TPDFsGroup;
import com.tpd.inform.data.file.TPDVirtualFileServer;
import com.tpd.inform.data.array.TPDLicenseFeature;

/** File services run on an array licensed for them (a licence feature named {@value #FILE_SERVICES_FEATURE}). */
public class TPDFileManagerIfc {

    public static final String FILE_SERVICES_FEATURE = "File Services";

    private final TPDApi api;

    TPDFileManagerIfc(TPDApi api) {
        this.api = api;
    }

    public boolean isFileServicesAllowed(TPDStorageArray array) {
        if (array == null || array.getLicense() == null || array.getLicense().getFeatures() == null) {
            return false;
        }
        for (TPDLicenseFeature feature : array.getLicense().getFeatures()) {
            if (FILE_SERVICES_FEATURE.equalsIgnoreCase(feature.getName())
                    || FILE_SERVICES_FEATURE.equalsIgnoreCase(feature.getDisplayName())) {
                return true;
            }
        }
        return false;
    }

    public IList<TPDFileShare> getFileShares(TPDStorageArray array) {
        return new IList<TPDFileShare>(api.extra(array, "fileShares", TPDFileShare.class));
    }

    public IList<TPDFileStore> getFileStores(TPDStorageArray array) {
        return new IList<TPDFileStore>(api.extra(array, "fileStores", TPDFileStore.class));
    }

    public IList<TPDVirtualFileServer> getVirtualFileServers(TPDStorageArray array) {
        return new IList<TPDVirtualFileServer>(api.extra(array, "virtualFileServers", TPDVirtualFileServer.class));
    }

    public IList<TPDFsGroup> getFsGroups(TPDStorageArray array) {
        return new IList<TPDFsGroup>(api.extra(array, "fsGroups", TPDFsGroup.class));
    }
}
