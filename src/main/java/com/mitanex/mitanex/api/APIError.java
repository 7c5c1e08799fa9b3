/*
 * Defines a checked exception that carries one Type code for API failures. The constructor builds
 * the exception message from Type.description and keeps the type for getType. Two errors compare
 * equal when their types match, whatever their message or cause.
 */
package com.mitanex.mitanex.api;

public class APIError extends Exception {

    public enum Type {
        INVALID_RESULT, FAILED, FAILED_DECRYPTION, FAILED_ENCRYPTION, FAILED_SIGNING, CONFLICT, UNSUPPORTED_ENCODING, INVALID_USER_DATA, NOT_FOUND;

        /**
         * Maps each handled type to a readable phrase with break-terminated cases and adds a
         * common prefix, so CONFLICT yields the message "API Error: Conflict".
         */
        String description() {
            String description = "";
            switch (this) {
                case INVALID_RESULT:
                    description = "Invalid Result";
                    break;
                case FAILED:
                    description = "Failed";
                    break;
                case FAILED_DECRYPTION:
                    description = "Failed Decryption";
                    break;
                case FAILED_ENCRYPTION:
                    description = "Failed Encryption";
                    break;
                case CONFLICT:
                    description = "Conflict";
                    break;
                case UNSUPPORTED_ENCODING:
                    description = "Unsupported Encoding";
                    break;
                case INVALID_USER_DATA:
                    description = "Invalid User Data";
            }

            return "API Error: " + description;
        }
    }

    private Type type;

    public APIError(Type type) {
        super(type.description());

        this.type = type;
    }

    public Type getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        // Null and any object that is not an APIError fail the instanceof test, so equals returns
        // false for them.
        if (!(other instanceof APIError))
            return false;

        APIError e = (APIError) other;

        return this.type.equals(e.type);
    }
}
