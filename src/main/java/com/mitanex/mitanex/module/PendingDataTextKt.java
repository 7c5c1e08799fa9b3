/*
 * Builds the user-facing text about pending data that VerificationCompleteView shows: a header, a
 * summary per sender, and a note about waiting for senders to come online. Each method picks
 * singular or plural wording from counts over the same list. Grouping uses LinkedHashMap, so
 * output follows the order in which entries first appear.
 */
package com.mitanex.mitanex.module;

import com.mitanex.mitanex.module.email.mailbox.PendingData;

import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class PendingDataTextKt {

    //--------------------------------------------
    //region Data
    //--------------------------------------------

    public static final String pendingMessagesHeader(List<PendingData> pendingData) {
        // Only exactly one item gets the singular form; an empty list and any longer list both get
        // the plural.
        return (pendingData.size() == 1) ?
                "You have a pending message:" :
                "You have pending messages:";
    }

    public static final String usersOnlineMessage(List<PendingData> pendingData) {
        // Group by inviter to count the distinct users
        Map<String, List<PendingData>> groupedMessages = new LinkedHashMap();
        // Entries with the same getInviter() share one list, so the map's size is the number of
        // distinct inviters.
        for(PendingData data: pendingData) {
            List<PendingData> logMessages = groupedMessages.get(data.getInviter());
            if(logMessages == null) {
                logMessages = new ArrayList();
                groupedMessages.put(data.getInviter(), logMessages);
            }
            logMessages.add(data);
        }

        // One distinct inviter gives the singular sentence; zero, two or more give the plural. For
        // example, three items from two inviters read "these users".
        return (groupedMessages.values().size() == 1) ?
                "You will receive this data when this user is online." :
                "You will receive this data when these users are online.";
    }

    public static final String pendingItemsSummary(List<PendingData> pendingData) {
        Map<PendingData, List<PendingData>> groupedPendingData = new LinkedHashMap();
        for(PendingData data: pendingData) {
            // Groups by PendingData's own equals and hashCode, so only entries those treat as
            // equal share a line.
            List<PendingData> logMessages = groupedPendingData.get(data);
            if(logMessages == null) {
                logMessages = new ArrayList();
                groupedPendingData.put(data, logMessages);
            }
            logMessages.add(data);
        }
        Collection pendingTexts = new ArrayList(groupedPendingData.size());
        for(Map.Entry aggregatePendingData: groupedPendingData.entrySet()) {
            PendingData aggregateData = (PendingData)aggregatePendingData.getKey();
            List<PendingData> aggregateList = (List)aggregatePendingData.getValue();
            // The group size is the number shown; for example, two equal MAIL entries give "2
            // emails from" followed by the inviter.
            int count = aggregateList.size();
            String itemString;

            switch(aggregateData.getType()) {
                case MAIL:
                    itemString = (count == 1) ? "email" : "emails";
                    break;
                case SHARE:
                    itemString = (count == 1) ? "shared folder" : "shared folders";
                    break;
                // Any type other than MAIL or SHARE throws NoWhenBranchMatchedException.
                default:
                    throw new NoWhenBranchMatchedException();
            }

            pendingTexts.add(
                (count + " " + itemString + " from " + aggregateData.getInviter())
            );
        }
        // Joins the lines with newlines and no prefix or postfix; the limit of -1 means nothing is
        // truncated, and an empty list yields an empty string.
        return kotlin.collections.CollectionsKt.joinToString(pendingTexts, "\n", "", "", -1, "...", null);
    }
    //endregion
}
