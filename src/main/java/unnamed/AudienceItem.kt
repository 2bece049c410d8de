package unnamed

import org.lorbelix.persistence.SimpleUser

/** A row of the audience list: one user. */
data class AudienceItem(val user: SimpleUser, val selected: Boolean)
