/*
 * Extension helpers that change mutable collections in place. removeMatching drops items for which
 * the predicate returns true. On random-access lists it moves the kept items forward and then
 * trims the tail. Other lists remove items through their iterator instead. The add and retain
 * helpers turn plain Iterables and arrays into Collections so that the bulk calls can take them.
 */
package collections

fun <T> MutableList<T>.removeMatching(predicate: (T) -> Boolean) = filterInPlace(predicate, true)

private fun <T> MutableList<T>.filterInPlace(predicate: (T) -> Boolean, removeOn: Boolean): Boolean {
	if (this !is java.util.RandomAccess) return removeWhereMatches(predicate, removeOn)
	// Move kept items to the front, then trim the leftover tail
	var newIndex = 0
	for (oldIndex in indices) {
		val item = this[oldIndex]
		// An item is dropped when the predicate result equals removeOn. Removing evens from
		// [1,2,3,4] leaves [1,3,3,4] with newIndex 2.
		if (predicate(item) == removeOn) continue
		if (newIndex != oldIndex) this[newIndex] = item
		newIndex++
	}
	// When newIndex equals size, nothing was dropped, so the result is false.
	if (newIndex >= size) return false
	// Removing from the end means no remaining elements have to shift.
	for (i in lastIndex downTo newIndex) removeAt(i)
	return true
}

private fun <T> MutableIterable<T>.removeWhereMatches(predicate: (T) -> Boolean, removeOn: Boolean): Boolean {
	var modified = false
	val i = iterator()
	while (i.hasNext()) if (predicate(i.next()) == removeOn) {
		i.remove()
		modified = true
	}
	return modified
}

infix fun <T> MutableCollection<T>.retainAllOf(other: Iterable<T>) = retainAll(other.asCollection())
infix fun <T> MutableCollection<T>.addAllFrom(other: Iterable<T>): Boolean {
	// Items are added one at a time, and the result is true if any add changed the collection.
	if (other is Collection) return addAll(other)
	var modified = false
	for (item in other) if (add(item)) modified = true
	return modified
}

infix fun <T> MutableCollection<T>.addAllArray(other: Array<out T>) = addAll(other.asList())
/**
 * A plain Iterable is copied with toList so that retainAll receives a Collection.
 */
fun <T> Iterable<T>.asCollection(): Collection<T> = if (this is Collection<T>) this else toList()
