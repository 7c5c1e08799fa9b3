/*
 * Common Serializable base type for model classes such as Mailbox.
 */
package com.mitanex.mitanex.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
