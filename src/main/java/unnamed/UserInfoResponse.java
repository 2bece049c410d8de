/*
 * Gson response model for the JSON keys "user" and "error", with value-based equals, hashCode and
 * toString over both fields.
 */
package unnamed;

import org.lorbelix.persistence.User;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfoResponse {
    @SerializedName("user")
    public User user;
    @SerializedName("error")
    public String error;

    
    public final User getUser() {
        return this.user;
    }

    
    @Override
    public boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof UserInfoResponse)) return false;
        UserInfoResponse response = (UserInfoResponse)other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
        if(!Intrinsics.areEqual(this.user, response.user)) return false;
        if(!Intrinsics.areEqual(this.error, response.error)) return false;
        return true;
    }

    
    @Override
    public int hashCode() {
        // The hash is 31 times the user's hash plus the error's hash, with null counting as 0.
        // With no user and error "x", it is just "x".hashCode().
        int result = this.user != null ? this.user.hashCode() : 0;
        result *= 31;
        int errorHash = 0;
        if(this.error != null) {
            errorHash = this.error.hashCode();
        }
        return result + errorHash;
    }

    
    @Override
    public String toString() {
        return "UserInfoResponse(user=" + this.user + ", error=" + this.error + ")";
    }
}
