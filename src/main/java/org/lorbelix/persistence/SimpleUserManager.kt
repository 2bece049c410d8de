/*
 * Caches SimpleUser records in memory by user id and fetches missing ones through
 * LiveRoomApi.userInfoSimple, wrapped as RxJava Observables. Each API response is parsed with the
 * application's Gson into UsersResponse and converted by toSimpleUser. It is then written into
 * userCache by doOnNext before subscribers receive it. getUserById and getUsersCacheFirst answer
 * from the cache when they can and otherwise fall back to refreshUser or getUsers. The
 * synchronized update methods let other code push User or SimpleUser records into the same cache.
 */
package org.lorbelix.persistence

import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.lorbelix.GApplication
import unnamed.ApiCallback
import unnamed.LiveRoomApi

object SimpleUserManager {
    /**
     * Maps userId to the latest SimpleUser; written by the synchronized update methods and,
     * through them, by the doOnNext step of each fetch.
     */
    private val userCache = HashMap<String, SimpleUser>()

    private fun refreshUser(id: String): Observable<SimpleUser> {
        return Observable.create<SimpleUser> { emitter ->
            LiveRoomApi.userInfoSimple(arrayOf(id), object : ApiCallback {
                override fun success(json: String) {
                    val userInfo = GApplication.getGson().fromJson<UsersResponse>(json, object : TypeToken<UsersResponse>() {}.type)
                    // The JSON is parsed before this check, so a disposed subscriber still pays
                    // for the decode but receives nothing.
                    if (emitter.isDisposed) {
                        return
                    }
                    // Only the first entry of the list is emitted; a null or empty list is
                    // reported as an error.
                    if (userInfo.users != null && userInfo.users.isNotEmpty()) {
                        emitter.onNext(toSimpleUser(userInfo.users[0]))
                    } else {
                        emitter.onError(Exception("load user error"))
                    }
                    emitter.onComplete()
                }

                override fun error(errCode: String?, msg: String?, data: Any?) {
                    if (!emitter.isDisposed) {
                        emitter.onError(Exception("load user error"))
                        emitter.onComplete()
                    }
                }

            })
        }
                .doOnNext {
                    // Caching happens in doOnNext, so the user is stored before any subscriber's
                    // onNext runs.
                    updateUser(it)
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getUserById(id: String): Observable<SimpleUser> {
        // A cache hit returns at once without calling the API.
        if (userCache.containsKey(id)) {
            return Observable.just(userCache[id])
        }
        return refreshUser(id)
    }

    fun getUsers(id: List<String>): Observable<List<SimpleUser>> {
        return Observable.create<List<SimpleUser>> { emitter ->
            LiveRoomApi.userInfoSimple(id.toTypedArray(), object : ApiCallback {
                override fun success(json: String) {
                    val userInfo = GApplication.getGson().fromJson<UsersResponse>(json, object : TypeToken<UsersResponse>() {}.type)
                    if (emitter.isDisposed) {
                        return
                    }
                    // Unlike refreshUser, an empty list is emitted as a normal result rather than
                    // treated as an error.
                    if (userInfo.users != null) {
                        emitter.onNext(userInfo.users.map { toSimpleUser(it) })
                    } else {
                        emitter.onError(Exception("load user error"))
                    }
                    emitter.onComplete()
                }

                override fun error(errCode: String?, msg: String?, data: Any?) {
                    if (!emitter.isDisposed) {
                        emitter.onError(Exception("load user error"))
                        emitter.onComplete()
                    }
                }

            })
        }.doOnNext {
            updateSimpleUsers(it)
        }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getUsersCacheFirst(id: List<String>): Observable<List<SimpleUser>> {
        // A single uncached id sends the whole list to getUsers; for example, ids [a, b] with only
        // a cached make one request for both.
        val anyUncached = id.any { !userCache.containsKey(it) }
        return if (!anyUncached) {
            // Every id was found in the cache, so the emitted list follows the order of the id
            // list.
            Observable.create { emitter ->
                emitter.onNext(id.mapNotNull { userCache.get(it) })
                emitter.onComplete()
            }
        } else {
            getUsers(id)
        }
    }

    /**
     * A null input maps to a placeholder SimpleUser instead of null, so getUsers can map a list
     * without null checks.
     */
    fun toSimpleUser(user: User?): SimpleUser {
        return if (user == null) {
            SimpleUser("", "", "")
        } else {
            SimpleUser(user.id, user.headPic, user.nickname)
        }
    }

    /**
     * Entries with the same userId overwrite each other, so the last duplicate in the list wins.
     */
    @Synchronized
    fun updateSimpleUsers(users: List<SimpleUser>) {
        users.forEach {
            userCache.put(it.userId, it)
        }
    }

    @Synchronized
    fun updateUser(user: SimpleUser) {
        userCache.put(user.userId, user)
    }

    /**
     * Converts through toSimpleUser, so writes of User and SimpleUser store the same shape.
     */
    @Synchronized
    fun updateUser(user: User) {
        userCache.put(user.id, toSimpleUser(user))
    }

    @Synchronized
    fun updateUsers(users: List<User>) {
        users.forEach {
            userCache.put(it.id, toSimpleUser(it))
        }
    }

}
