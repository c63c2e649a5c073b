/*
 * Marks a Flow with the DataFlow2 type and adds no members.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.Flow

interface DataFlow2<T> : Flow<T>
