/*
 * Adapts a cage SFP port to the SFP view and rewrites its position from the "card ID:port ID" form
 * into "card name:port ID". The drive cage supplied with the port gives the card names.
 */
package com.hp.tpd.system.uiview.v1.wrappers.cage;

import com.hp.tpd.system.uiview.v1.model.drivecage.CageSfpViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.SfpViewWrapperV1;
import com.tpd.inform.data.cage.TPDCageInterfaceCard;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.port.TPDFCPortSFP;

import java.util.List;

public class CageSfpViewWrapperV1 extends SfpViewWrapperV1  implements CageSfpViewV1 {

    private static final String COLON = ":";
    /**
     * Keeps the constructor's SFP as its own type, since getPosition reads its name.
     */
    protected TPDFCPortSFP tpdCageInterfaceCardPortSFP;
    private  TPDDriveCage cage;

    public CageSfpViewWrapperV1(TPDFCPortSFP actual, TPDDriveCage cage) {
        super(actual);
        tpdCageInterfaceCardPortSFP = actual;
        this.cage = cage;
    }



    @Override
    public String getPosition() {
        if(tpdCageInterfaceCardPortSFP == null){
            return null;
        }
        String name = tpdCageInterfaceCardPortSFP.getName();
        // Only the first two parts are used; for a name such as "1:2:3", cardId is "1" and portId
        // is "2".
        String [] splittedArray = name.split(COLON);       /* splittedArray[0] - receives cardid   splittedArray[1] - receives port id  */
        if (splittedArray != null && splittedArray.length > 1) {
            String cardId = splittedArray[0];
            String portId = splittedArray[1];
            List<TPDCageInterfaceCard> cards = cage.getInterfaceCards();
            // For name "1:2" and a card whose ID is 1 and name is "Card A", the result is "Card
            // A:2"; with no matching card the method falls through to null.
            for (TPDCageInterfaceCard card : cards)
                if (cardId.equals(String.valueOf(card.getID()))) {
                    return card.getName() + COLON + portId;
                }
        }
        return null;
    }




}
