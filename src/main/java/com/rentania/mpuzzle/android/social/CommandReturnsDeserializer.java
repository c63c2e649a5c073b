package com.rentania.mpuzzle.android.social;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import com.rentania.mpuzzle.android.api.CommandType;

import java.lang.reflect.Type;

/**
 * Gson deserializer that picks the CommandResults subclass from the "command" field of the response
 * object.
 */
public class CommandReturnsDeserializer  implements JsonDeserializer<CommandResults>
{
	@Override
	public CommandResults deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException
	{
		JsonObject jsonObject = json.getAsJsonObject();

		// The "command" value should map to a CommandType constant. A null result falls back to
		// the base CommandResults.
		CommandType outType = context.deserialize(jsonObject.get("command"), CommandType.class);
		if (outType == null)
			return new CommandResults(context, jsonObject);
		CommandResults command;
		switch(outType)
		{
		case GET_PUZZLES:
			command = new CommandResultsGetPuzzle(context, jsonObject);
			break;
		case COMMENT:
			command = new CommandResultsComment(context, jsonObject);
			break;
		case GET_COMMENTS:
			command = new CommandResultsGetComments(context, jsonObject);
			break;
		case CAN_USER_SHARE:
			command = new CommandResultsCanShare(context, jsonObject);
			break;
		// All of these listing commands map to PuzzlesCommand.
		case GET_FRIENDS_PUZZLES:
		case GET_MY_ALL_PUZZLES:
		case GET_WORLD_BEST_PUZZLES:
		case GET_WORLD_MONTH_PUZZLES:
		case GET_WORLD_PUZZLES:
		case GET_WORLD_USER_PUZZLES:
		case GET_WORLD_WEEK_PUZZLES:
			command = new CommandResultsPuzzlesData(context, jsonObject);
			break;
		case FAVORITE_GET:
			command = new CommandResultsFavoriteGet(context, jsonObject);
			break;
		case FAVORITE_ADD:
		case FAVORITE_DEL:
			command = new CommandResultsFavoriteSet(context, jsonObject);
			break;
		case GET_AGREEMENTS:
			command = new CommandResultsAgreements(context, jsonObject);
			break;
		// Any other type falls back to the base CommandResults.
		default:
			command = new CommandResults(context, jsonObject);
		}

		return command;
	}
}
