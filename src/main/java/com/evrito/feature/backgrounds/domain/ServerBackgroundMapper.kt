package com.evrito.feature.backgrounds.domain

import app.api.dto.BackgroundDto

// Preview and pattern paths are relative to the static server
fun BackgroundDto.toDomain(staticServer: String): BackgroundServer = BackgroundServer(
	id = id,
	name = name,
	type = type,
	preview = "$staticServer$preview",
	pattern = "$staticServer$pattern",
	trayColor = trayColor,
	opacity = opacity,
	updatedAt = updatedAt,
)
