/*
 * Gson type token that parses the followed-users reply into a set of strings.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

public final class InviteSetTypeToken extends TypeToken<HashSet<String>> {
}
