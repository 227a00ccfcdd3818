/*
 * Order record that keeps its id, purchase order number and comment, fixed at construction, plus a
 * list of operations that starts empty.
 */
package tornado.Services.Cdmo.entities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CdmoOrder {

    private List<CdmoOrderOperation> operations = new ArrayList<CdmoOrderOperation>();
    private int id;
    private String purchaseOrderNumber;
    private String comment;

    public CdmoOrder(
            int id,
            int copyId,
            Date createdTime,
            String createdBy,
            String status,
            double price,
            String currency,
            String purchaseOrderNumber,
            String comment,
            boolean isFlatFee
    ) {
        this.id = id;
        this.purchaseOrderNumber = purchaseOrderNumber;
        this.comment = comment;
    }

    public int getId() {
        return id;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Returns the list field itself, not a copy, so operations are added or read through this
     * getter and every holder of the order sees the changes.
     */
    public List<CdmoOrderOperation> getOperations() {
        return operations;
    }
}
